-- Part of the stand-in for the app's server (stubs/): special checks (SpecialCheckPaths): check teams, their tasks
-- (patrol_type 2 = special) with areas and checklist, the results saved from the check form (items, signatures as
-- "b|b|" text, photos) and the rectifications they publish.
create table sp_team(team_id varchar, user_id varchar);
insert into sp_team values('G80', '8001'), ('G81', '8101'), ('G93', '9301');

create table sp_task(task_id varchar, team_id varchar, task_name varchar, end_date varchar, check_status varchar, patrol_type varchar);
insert into sp_task values('T01', 'G80', '消防安全专项检查', '20241231', '4', '2'), ('T02', 'G80', '电梯安全专项检查', '20301231', '3', '2'),
	('T02', 'G81', '电梯安全专项检查', '20301231', '3', '2'), ('T02', 'G93', '电梯安全专项检查', '20301231', '3', '2');

create table sp_task_sect(task_id varchar, sect_id varchar);
insert into sp_task_sect select t, sect_id from sect, (values ('T01'), ('T02')) v(t);

create table sp_quota(task_id varchar, chk_quota_seq varchar, quota_name varchar);
insert into sp_quota values('T01', '101', '消防通道畅通'), ('T01', '102', '灭火器在有效期内'), ('T01', '103', '消防栓水压正常'),
	('T02', '201', '电梯年检合格证在有效期内'), ('T02', '202', '轿厢应急电话可用'), ('T02', '203', '机房整洁无杂物'), ('T02', '204', '维保记录完整');

-- Results: 25 of task T01 by team G80 (areas S001-S025).
create table sp_result(supervision_id varchar primary key, task_id varchar, team_id varchar, sect_id varchar, oper_id varchar,
	check_status varchar, is_publish varchar, rectification_date varchar, inspection_date varchar, all_description varchar,
	check_baseinfo varchar, signtype varchar, hoc_signtype varchar, com_signtype varchar, rs_sign_imgo varchar, hoc_sign_imgo varchar,
	com_sign_imgo varchar, create_date varchar, crate_time varchar, in_way varchar);
insert into sp_result select 'SP' || lpad(x, 3, '0'), 'T01', 'G80', 'S' || lpad(x, 3, '0'), '8001',
	case when x = 1 then '1' else case mod(x, 3) when 0 then '5' when 1 then '2' else '6' end end, case mod(x, 3) when 1 then '1' else '0' end,
	'20250630', '202401' || lpad(x, 2, '0'), '检查情况' || x, null, '1', null, null, case when x = 3 then '-1|-40|-1|' end, null, null, '202401' || lpad(x, 2, '0'), '090000', '3'
	from system_range(1, 25) r(x);

create table sp_result_item(supervision_id varchar, chk_quota_seq varchar, is_flag varchar, is_rectification varchar, check_description varchar);
insert into sp_result_item select supervision_id, chk_quota_seq, '1', case when chk_quota_seq = '101' and check_status = '2' then '0' else '1' end,
	case when chk_quota_seq = '101' and check_status = '2' then '通道堆物' end from sp_result, sp_quota where sp_quota.task_id = 'T01';

create table sp_file(supervision_id varchar, name varchar, data varbinary);
create table sp_rectification(supervision_id varchar primary key, check_status varchar);
insert into sp_rectification select supervision_id, '2' from sp_result where check_status = '2';
