-- Part of the stand-in for the app's server (stubs/): notices (NoticePaths): everyone sees every notice; notice_type 1
-- ordinary, 2 urgent.
create table notice(notice_id varchar primary key, notice_name varchar, notice_content varchar, te_operid varchar,
	operid_name varchar, role_name varchar, release_date varchar, release_time varchar, notice_type varchar, org_id varchar, dept_type varchar);
insert into notice values
('N0001', '电梯年检通知', '本月起各小区电梯进行年度检验，请配合。', '8001', '市局管理员', '市局', '20260105', '090000', '1', '310000', '80'),
('N0002', '防台防汛提示', '台风将至，请各物业做好防汛准备。', '8101', '黄浦区管理员', '区县局', '20260710', '143000', '2', '310101000000', '81'),
('N0003', '维修资金使用公示', '维修资金使用情况已公示，请业主查阅。', '9301', '房管办一', '房管办', '20260902', '101500', '1', 'HO01', '93');
