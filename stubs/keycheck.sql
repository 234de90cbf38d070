-- Part of the stand-in for the app's server (stubs/): key supervision (重点督查): tasks, each task's areas with their
-- result (key_check), checklist, answers, photos; the complaints (Complaints_ingle) of the areas; the special-check
-- list (SectCheck).
create table complaints(log_id varchar primary key, advisorynum varchar, acceptdate varchar, reporter varchar, problem varchar,
	reportsource varchar, status varchar, sect_id varchar, csp_id varchar);
-- Three complaints of 2024 an area: the first two open (status 1), the third closed (2). reportsource gives the kind of a
-- complaint: '…热线' hotline, '信访' petition, '媒体' media.
insert into complaints select '1' || lpad(x, 4, '0'), 'TS' || (240000 + x), '2024' || lpad(mod(x, 5) + 1, 2, '0') || lpad(mod(x, 27) + 1, 2, '0'),
	'居民' || x, case (x - 1) / 30 when 0 then '楼道堆放杂物占用消防通道，多次反映仍未清理处理' when 1 then '电梯经常停运，维修不及时' else '小区绿化缺乏养护' end,
	case (x - 1) / 30 when 1 then '962121热线' else '12345热线' end, case when x > 60 then '2' else '1' end, s.sect_id, s.csp_id
	from system_range(1, 90) r(x) join sect s on s.sect_id = 'S' || lpad(mod(x - 1, 30) + 1, 3, '0');
-- And closed ones of 2023: mod((n + 3) * t, 5) of kind t (1 hotline, 2 petition, 3 media) in area n (none in S002, S007, ...).
insert into complaints select cast(y as varchar), 'TS' || (240000 + y), '2023' || lpad(t * 4 + k - 4, 2, '0') || lpad(mod(n, 28) + 1, 2, '0'), '居民' || y,
	case t when 1 then '夜间施工噪声扰民' when 2 then '维修资金使用不公开' else '小区违章搭建' end,
	case t when 1 then '12345热线' when 2 then '信访' else '媒体' end, '2', s.sect_id, s.csp_id
	from (select n, t, k, 1000 + n * 100 + t * 10 + k y from system_range(1, 30) a(n), system_range(1, 3) b(t), system_range(1, 4) c(k)
	where k <= mod((n + 3) * t, 5)) join sect s on s.sect_id = 'S' || lpad(n, 3, '0');

create table key_task(task_id varchar primary key, task_name varchar, team_id varchar, team_name varchar);
insert into key_task values('K001', '消防通道重点督查', 'T01', '第一督查组'), ('K002', '电梯安全重点督查', 'T02', '第二督查组');
create table key_check(task_id varchar, sect_id varchar, in_way varchar, supervision_id varchar, check_status varchar, is_publish varchar,
	rectification_date varchar, all_description varchar, check_baseinfo varchar, signtype varchar, hoc_signtype varchar,
	com_signtype varchar, rs_sign_img varbinary, hoc_sign_img varbinary, com_sign_img varbinary, inspection_date varchar,
	corrective_back varchar, primary key(task_id, sect_id));
insert into key_check(task_id, sect_id, in_way) select 'K001', 'S' || lpad(x, 3, '0'), '1' from system_range(1, 8) r(x);
-- S099 has no area row: the form then gets an empty area group.
insert into key_check(task_id, sect_id, in_way) values('K002', 'S013', '1'), ('K002', 'S025', '1'), ('K002', 'S099', '1');
insert into key_check(task_id, sect_id, in_way, supervision_id, check_status, is_publish, rectification_date, all_description, signtype, inspection_date)
	values('K002', 'S003', '1', 'KS0001', '2', '1', '20991231', '电梯年检标志过期，困人投诉属实', '1', '20240610');
create table key_quota(task_id varchar, chk_quota_seq varchar, quota_name varchar);
insert into key_quota values('K001', '301', '消防通道畅通无堆物'), ('K001', '302', '消防设施完好有效'), ('K001', '303', '安全标识清晰'),
	('K002', '401', '电梯年检合格'), ('K002', '402', '维保记录齐全');
create table key_quota_item(supervision_id varchar, chk_quota_seq varchar, is_flag varchar, is_rectification varchar,
	check_description varchar, rectification_description varchar, primary key(supervision_id, chk_quota_seq));
insert into key_quota_item values('KS0001', '401', '1', '0', '年检标志过期', null), ('KS0001', '402', '1', '1', null, null);
create table key_complaint_item(supervision_id varchar, log_id varchar, is_back varchar, check_description varchar,
	rectification_description varchar, primary key(supervision_id, log_id));
insert into key_complaint_item values('KS0001', '10003', '1', '困人属实', null), ('KS0001', '10033', '0', '已修复', null);
create table key_photo(supervision_id varchar, name varchar, data varbinary);

create table sect_check(chk_biz_seq varchar primary key, chk_topic varchar, chk_begin_date varchar, chk_end_date varchar, chk_flow_status varchar);
insert into sect_check values('C01', '高层住宅消防专项检查', '2024-03-01', '2024-03-31', '1'), ('C02', '二次供水专项检查', '2024-04-01', '2024-04-30', '2'),
	('C03', '电梯安全专项检查', '2024-05-01', '2024-05-31', '4');
